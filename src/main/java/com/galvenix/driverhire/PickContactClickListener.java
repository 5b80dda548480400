/*
 * Opens the system contact picker on each click with ACTION_PICK on the contacts URI. Request code
 * 0 is passed, so the chosen contact returns to OneKeyOrder's onActivityResult under that code.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class PickContactClickListener implements View.OnClickListener
{
  PickContactClickListener(OneKeyOrder order)
  {
    this.order = order;
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
    this.order.startActivityForResult(intent, 0);
  }

  final OneKeyOrder order;
}
