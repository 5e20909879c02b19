/*
 * Empty result object passed to IJuHeSDKListener.onInitResult.
 */
package com.galrodex.juhe.sdk;

public class InitResult {
}
