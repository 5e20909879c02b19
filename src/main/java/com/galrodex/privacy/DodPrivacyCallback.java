/*
 * The privacy dialog's answer: agree for the positive button, cancel for the negative one.
 */
package com.galrodex.privacy;

public interface DodPrivacyCallback {

	void agree();

	void cancel();
}
