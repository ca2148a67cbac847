// Stand-in.
package net.minecraft.client.renderer;

public class RenderBuffers {
	/**
	 * Gives a new buffer source on each call, where the game returns the same one.
	 */
	public MultiBufferSource.BufferSource bufferSource() { return new MultiBufferSource.BufferSource(); }
}
