package com.evtetra.v2.checkout.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The modern checkout's host activity.
 */
public class CheckoutActivity extends AppCompatActivity {
}
