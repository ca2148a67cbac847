// Stand-in.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType renderType);
	class BufferSource implements MultiBufferSource {
		/**
		 * Ignores the render type and gives a new consumer that does nothing on each call.
		 */
		public VertexConsumer getBuffer(RenderType renderType) { return new VertexConsumer() { }; }
	}
}
