package com.evtetra.questionsandanswers.api.bazaarvoice;

/**
 * The web service that hands out the signed-in customer's Bazaarvoice user token for questions and
 * answers (a Retrofit interface).
 */
public interface BazaarVoiceUserAuthTokenApi {
}
