package standin.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in ad network, not a real one: a banner that shows a plain "Ad" bar where a network's
 * banner would go. It fetches nothing.
 */
public class StandInBannerView extends TextView {

	public StandInBannerView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(255, 224, 130));
		setTextColor(Color.BLACK);
		setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}
}
