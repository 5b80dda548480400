/*
 * Fills the recharge card choices of RechargeActivity from posted messages. Message 1 carries a
 * list of ArticleInfo. A non-empty list is appended to cardList, each card's title and code are
 * copied into amountLabels and amountValues at matching indexes, and one radio button is inflated
 * per card. The first button is checked and its tag is stored in cardNum. A null or empty list,
 * and message 2, both hide the group, show the empty text and disable the recharge button in grey,
 * while message 4 shows an order failure toast.
 */
package com.galvenix.driverhire;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup.LayoutParams;

import com.galvenix.api.ArticleInfo;
import com.galvenix.calllog.CommonUtil;

import java.util.ArrayList;
import java.util.List;

class RechargeHandler extends Handler {

    final RechargeActivity activity;

    RechargeHandler( RechargeActivity activity ) {
        this.activity = activity;
    }

    @SuppressWarnings( {
                           "unchecked",
                           "deprecation"
                       } )
    @Override
    public void handleMessage( final Message msg ) {
        switch( msg.what ) {

        case 1:
            // 充值卡列表成功
            ArrayList<ArticleInfo> rechargeCardList = (ArrayList<ArticleInfo>)msg.obj;
            LayoutParams para;
            if( rechargeCardList != null && rechargeCardList.size() > 0 ) {
                activity.cardList.addAll( rechargeCardList );
                int count = 0;
                // The loop walks all of cardList, not only the new list, so index n in both arrays
                // is card n.
                for( ArticleInfo data : (List<ArticleInfo>)activity.cardList ) {
                    activity.amountLabels[ count ] = data.getTitle();
                    activity.amountValues[ count ] = data.getCode();
                    count++ ;
                }
                if( activity.amountLabels.length > 0 ) {
                    RadioButton rb;
                    // 创建充值卡列表项
                    for( int index = 0; index < activity.cardList.size(); index++ ) {
                        rb = (RadioButton)activity.inflater.inflate( R.layout.radiobutton, null );
                        rb.setPadding( 0, 10, 0, 0 );
                        para = new LayoutParams( LayoutParams.FILL_PARENT,
                                                 LayoutParams.WRAP_CONTENT );
                        rb.setLayoutParams( para );
                        // A card titled A1 with code 50 is labelled 卡号 ：A1 ￥：50.
                        rb.setText( "卡号 ：" + activity.amountLabels[ index ] + " ￥："
                                            + activity.amountValues[ index ] );
                        rb.setTextColor( Color.BLACK );
                        // The tag is the card title, which CardCheckedListener and the lines below
                        // read back as cardNum.
                        rb.setTag( activity.amountLabels[ index ] );
                        activity.paymentGroup.addView( rb );
                    }
                    activity.paymentGroup.check( activity.paymentGroup.getChildAt( 0 ).getId() );
                    // cardNum is also set directly, so it holds the first card's title even before
                    // the user picks one.
                    RadioButton radio = (RadioButton)activity.findViewById( activity.paymentGroup.getChildAt( 0 ).getId() );
                    activity.cardNum = (String)radio.getTag();
                }
            }
            else {

                activity.paymentGroup.setVisibility( View.GONE );
                activity.emptyNumText.setVisibility( View.VISIBLE );
                activity.rechargeButton.setEnabled( false );
                activity.rechargeButton.setBackgroundResource( R.drawable.gray_round );

            }
            break;
        case 2:
            // 列表失败
            activity.paymentGroup.setVisibility( View.GONE );
            activity.emptyNumText.setVisibility( View.VISIBLE );
            activity.rechargeButton.setEnabled( false );
            activity.rechargeButton.setBackgroundResource( R.drawable.gray_round );
            break;
        case 4:
            CommonUtil.showLongToast( "下单失败，请重试", activity );
            break;
        default:
            break;
        }
    }
}
