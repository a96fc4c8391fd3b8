// Stand-in for iFlytek MSC's SpeechError: the error a synthesis may end with (none here: nothing fails).
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
