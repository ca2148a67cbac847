/*
 * Declares the mod's wand item, realtor block with its item, block entity type and menu type
 * through NeoForge deferred registers. Each supplier runs only when its register fires on the mod
 * event bus, so the holders resolve only after register() has been called.
 */
package com.example.estatemod.registry;

import com.example.estatemod.EstateMod;
import com.example.estatemod.block.RealtorBlock;
import com.example.estatemod.blockentity.RealtorBlockEntity;
import com.example.estatemod.item.SurveyorWandItem;
import com.example.estatemod.menu.RealtorMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModRegistries {
	private ModRegistries() {}

	private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, EstateMod.MOD_ID);
	private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, EstateMod.MOD_ID);
	private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
			DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, EstateMod.MOD_ID);
	private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, EstateMod.MOD_ID);

	public static final DeferredHolder<Item, SurveyorWandItem> SURVEYOR_WAND =
			ITEMS.register("surveyor_wand", () -> new SurveyorWandItem(new Item.Properties().stacksTo(1)));
	public static final DeferredHolder<Block, RealtorBlock> REALTOR =
			BLOCKS.register("realtor", () -> new RealtorBlock(Block.Properties.of().strength(2.0F)));
	public static final DeferredHolder<Item, BlockItem> REALTOR_ITEM =
			ITEMS.register("realtor", () -> new BlockItem(REALTOR.get(), new Item.Properties()));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RealtorBlockEntity>> REALTOR_BLOCK_ENTITY =
			BLOCK_ENTITIES.register("realtor", () -> BlockEntityType.Builder.of(RealtorBlockEntity::new, REALTOR.get()).build(null));
	public static final DeferredHolder<MenuType<?>, MenuType<RealtorMenu>> REALTOR_MENU =
			MENUS.register("realtor", () -> IMenuTypeExtension.create(RealtorMenu::new));

	/**
	 * Must run with the mod event bus before registration events fire, or none of the holders
	 * above resolve.
	 */
	public static void register(IEventBus modBus) {
		BLOCKS.register(modBus);
		ITEMS.register(modBus);
		BLOCK_ENTITIES.register(modBus);
		MENUS.register(modBus);
	}
}
