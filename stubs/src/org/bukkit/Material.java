// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	POTION(373);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
