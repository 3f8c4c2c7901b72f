// Stand-in written for this app: replaces the library class com.youyi.yyviewsdklibrary.SignEnum.
package com.youyi.yyviewsdklibrary;

/** Expected signing-certificate SHA-1 fingerprints (hex, upper case, no separators). */
public enum SignEnum {
    // The maker's real certificate fingerprint is not known here. It is left empty on purpose,
    // so no build made here passes YYSDK.isRightSign; do not fill in a local fingerprint.
    lanvezo("");

    final String sha1;

    SignEnum(String sha1) {
        this.sha1 = sha1;
    }
}
