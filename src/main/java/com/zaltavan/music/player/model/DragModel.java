/*
 * Records one drag move: an item id with its old and new list positions.
 */
package com.zaltavan.music.player.model;

public class DragModel {
	public int oldPosion;
	public int newPosition;
	public String id;

	@Override
	public String toString() {
		return "DragModel [oldPosion=" + oldPosion + ", newPosition="
				+ newPosition + ", id=" + id + "]";
	}

}
