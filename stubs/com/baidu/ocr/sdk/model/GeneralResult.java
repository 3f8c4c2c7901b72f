// Stand-in written for this app: replaces the Baidu OCR SDK class com.baidu.ocr.sdk.model.GeneralResult.
package com.baidu.ocr.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class GeneralResult {
    private final List<WordSimple> wordList = new ArrayList<>();

    public List<WordSimple> getWordList() {
        return wordList;
    }
}
