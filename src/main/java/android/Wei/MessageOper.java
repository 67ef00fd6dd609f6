/*
 * Shows a toast at the given gravity, shifted vertically by yOffset pixels and not horizontally.
 */
package android.Wei;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class MessageOper {
	//在指定位置显示提示
	public static void LocatableMessage(Context context,String text,int duration,int yOffset,int gravity){
		Toast toast=Toast.makeText(context, text, duration);
		toast.setGravity(gravity, 0, yOffset);
		toast.show();
	}
}
