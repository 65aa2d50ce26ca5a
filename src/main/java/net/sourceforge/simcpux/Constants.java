package net.sourceforge.simcpux;

/*
 * The WeChat pay constants: the app id that the server's WeChat config hands over.
 */
public class Constants {

	public static String appId;
}
