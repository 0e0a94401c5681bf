package com.huluxia.sdk.login.user;

/**
 * Stand-in for the channel SDK's real-name verification message; the stand-in never sends it.
 */
public class UserVerification {
}
