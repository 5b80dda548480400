/*
 * Feeds results from the iFlytek recognizer dialog into the address input of
 * Edj_AddressListActivity; recognition errors are ignored.
 */
package com.galvenix.driverhire;

import com.galvenix.voice.VoiceResultParser;
import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

class AddressVoiceListener implements RecognizerDialogListener {

    final Edj_AddressListActivity activity;

    AddressVoiceListener( Edj_AddressListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onResult( RecognizerResult result, boolean isLast ) {
        String text = VoiceResultParser.parse( result.getResultString() );
        // The full-width period and comma are stripped so dictated punctuation stays out of the
        // address, and each result is appended, so parts join in arrival order.
        text = text.replaceAll( "。", "" ).replaceAll( "，", "" );
        activity.addressInput.append( text );
    }

    @Override
    public void onError( SpeechError error ) {}

}
