/*
 * The analytics plugin class must implement this type, since JuHeAnalytics casts plugin type 5 to
 * it.
 */
package com.galrodex.juhe.sdk;

public interface IAnalytics {
}
