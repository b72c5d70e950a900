package com.evtetra.common.model.dto.profanity;

import java.util.List;

/**
 * Words a customer entered, sent to the profanity check.
 */
public class WordsToCheckDto {
    public List<String> words;
}
