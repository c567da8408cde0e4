package net.zallevel.dangerzone.client;

/**
 * The person playing on this client.
 */
public class User {
	public String username;

	public User(String username) {
		this.username = username;
	}
}
