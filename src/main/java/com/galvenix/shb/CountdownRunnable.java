/*
 * Advances the send-code countdown on the UI thread: each run decrements the owner's seconds and
 * updates the button label.
 */
package com.galvenix.shb;

class CountdownRunnable implements Runnable{

	final CountdownTimerTask owner;

	CountdownRunnable(CountdownTimerTask countdownTimerTask) {
		this.owner = countdownTimerTask;
	}
	@Override
		public void run() {
			owner.owner.owner.countdownSeconds --;
			owner.owner.owner.codeButton.setText(owner.owner.owner.countdownSeconds + "秒后重新发送");
			// Once the count drops below zero, the timer stops, the count resets to 300 and the
			// button becomes clickable again.
			if (owner.owner.owner.countdownSeconds <0) {
				owner.owner.owner.countdownTimer.cancel();
				owner.owner.owner.countdownSeconds = 300;
				owner.owner.owner.codeButton.setText("重新发送");
				owner.owner.owner.codeButton.setClickable(true);
			}
		}
}
