/*
 * Result callback with a status code, an error code as text, a message and a result that may be
 * null.
 */
package com.selredex.double_assistant.common;

public interface BizCallback<T> {
    void callback(int status, String errorCode, String message, T result);
}
