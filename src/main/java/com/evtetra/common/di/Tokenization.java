package com.evtetra.common.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the network objects of the payment tokenization service, which has its own base URL.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Tokenization {
}
