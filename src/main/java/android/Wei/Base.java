/*
 * Returns its input unchanged, so text passed through decode comes back exactly as stored.
 */
package android.Wei;

/**
 * 文本解码。
 * 原应用用它隐藏数据库里的文字；本项目不写可用的解码器。
 * 随应用发布的数据库直接存放明文，这里原样返回。
 */
public class Base {
	public static String decode(String str){
		return str;
	}
}
