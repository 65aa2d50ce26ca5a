/*
 * Service city held as a public name and code pair; UserAccount stores them under two preference
 * keys.
 */
package com.bellabex.car.model;

public class ServerCity {
	public String name ;
	public String code ;

	public ServerCity(String name, String code) {
		this.name = name;
		this.code = code;
	}

}
