package com.example.ad;

/**
 * One shown ad on an ADManager stack: what is needed to show it again.
 */
public class PosEntry {
	public String placement;
	public AdChannelControl control;
	public String pos;
	public float posY;
	public int flag;

	public PosEntry(String placement, AdChannelControl control) {
		this.placement = placement;
		this.control = control;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public void setPosY(float posY) {
		this.posY = posY;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
