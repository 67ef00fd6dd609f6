/*
 * Empty Activity base that MainActivity and PoemsShow extend.
 */
package com.example.YaoLiXueShiTiJiDaAn32;

import android.app.Activity;

public class PublicClass2 extends Activity {
}
