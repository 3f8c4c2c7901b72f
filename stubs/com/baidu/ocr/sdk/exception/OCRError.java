// Stand-in written for this app: replaces the Baidu OCR SDK class com.baidu.ocr.sdk.exception.OCRError.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
