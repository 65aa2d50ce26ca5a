package net.sourceforge.simcpux;

/*
 * The WeChat pay constants, under the name the code writes: the app id that the server's WeChat config hands over.
 */
public class a_2 {

	public static String a;
}
