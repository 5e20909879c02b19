/*
 * Outcome of an SDK server request: a result object on success, a failure value otherwise.
 */
package com.galrodex.juhe.sdk.callback;

public interface JuHeRequestCallback {

	void onSuccess(Object result);

	void onFail(Object result);
}
