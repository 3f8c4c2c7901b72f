// Stand-in written for this app: replaces the Baidu OCR SDK class com.baidu.ocr.sdk.model.AccessToken
// (there is no cloud here, so it carries nothing).
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
