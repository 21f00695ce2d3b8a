/*
 * Holds ErrorCode, the reason passed to Callback.onFailure when a send or an upload fails.
 */
package com.solrarix.client.lib;

public class ClientException extends Exception {
    public enum ErrorCode {
        ExceptionMessageSendFailed, ExceptionImageUploadFailed, ExceptionNoAudioPermission
    }
}
