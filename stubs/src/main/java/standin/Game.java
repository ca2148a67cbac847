// Stand-in game: NeoForge's loader, a Minecraft server and a client; plays the README's actions.
package standin;

import com.example.estatemod.EstateMod;
import com.example.estatemod.config.EstateConfig;
import com.mojang.authlib.GameProfile;
import dev.ftb.mods.ftbchunks.api.*;
import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;
import io.github.lightman314.lightmanscurrency.api.money.MoneyAPI;
import io.github.lightman314.lightmanscurrency.api.money.bank.reference.builtin.PlayerBankReference;
import io.github.lightman314.lightmanscurrency.api.money.value.builtin.CoinValue;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.*;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * One shared client stands for every player here: each command that names a player makes that
 * player the connected one and closes any screen opened for someone else, unlike Minecraft, where
 * each player has their own client.
 */
public final class Game {
	private Path world;
	private final Map<String, Object> blocks;
	private final Map<String, Object> items;
	private final Minecraft client = Minecraft.getInstance();
	private MinecraftServer server;

	public Game(Path world) throws IOException {
		this.world = world;
		IEventBus modBus = BusBuilder.builder().build();
		new EstateMod(modBus, new net.neoforged.fml.ModContainer());
		modBus.post(new RegisterEvent());
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(new RegisterMenuScreensEvent());
		blocks = DeferredRegister.REGISTERED.get(Registries.BLOCK);
		items = DeferredRegister.REGISTERED.get(Registries.ITEM);
		blocks.put("minecraft:oak_door", new DoorBlock(BlockBehaviour.Properties.of()));
		blocks.put("minecraft:oak_sign", new SignBlock());
		System.out.println("[jeu] Mod " + EstateMod.MOD_ID + " chargé.");
		start();
	}

	public static void main(String[] args) throws IOException {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Game game = new Game(args.length > 0 ? Path.of(args[0]) : Files.createTempDirectory("monde"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) game.run(line);
		game.save();
	}

	public void run(String line) {
		String[] a = line.trim().split("\\s+");
		if (a[0].isEmpty()) return;
		System.out.println("> " + line.trim());
		try {
			act(a, line.trim());
		} catch (RuntimeException | IOException e) {
			System.out.println("[jeu] " + e);
		}
	}

	private void act(String[] a, String line) throws IOException {
		ServerLevel level = server.overworld();
		switch (a[0]) {
			case "join" -> {
				GameProfile profile = new GameProfile(uuid(a[1]), a[1]);
				if (a.length > 2) server.getPlayerList().op(profile);
				server.getPlayerList().getPlayers().add(new ServerPlayer(server, level, profile));
				server.getProfileCache().add(profile);
				player(a[1]);
			}
			case "quit" -> quit(player(a[1]));
			case "hold" -> player(a[1]).setItemInHand(InteractionHand.MAIN_HAND, new ItemStack((Item) get(items, a[2])));
			case "place" -> {
				Block block = (Block) get(blocks, a[2]);
				level.setBlock(pos(a, 3), block.defaultBlockState(), Block.UPDATE_ALL);
				block.setPlacedBy(level, pos(a, 3), block.defaultBlockState(), player(a[1]), ItemStack.EMPTY);
			}
			case "use" -> use(player(a[1]), pos(a, 2), a.length > 5);
			case "hit" -> NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player(a[1]), pos(a, 2)));
			case "look" -> player(a[1]).lookingAt = a[2].equals("none") ? null : pos(a, 2);
			case "tick" -> {
				for (int i = Integer.parseInt(a[1]); i > 0; i--) {
					level.tick(() -> true);
					NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
				}
			}
			case "screen" -> {
				System.out.println(client.screen == null ? "[écran] aucun" : "[écran]");
				if (client.screen != null) client.screen.render(new GuiGraphics(), 0, 0, 0);
			}
			case "type" -> widgets(EditBox.class).get(Integer.parseInt(a[1]) - 1).setValue(a.length > 2 ? line.split("\\s+", 3)[2] : "");
			case "click" -> {
				Button button = widgets(Button.class).stream().filter(b -> b.getMessage().getString().startsWith(line.substring(6))).findFirst().orElseThrow();
				if (button.active) button.onPress(); else System.out.println("[écran] bouton inactif");
			}
			case "sign" -> {
				SignText text = ((SignBlockEntity) level.getBlockEntity(pos(a, 1))).getFrontText();
				System.out.println(("[pancarte] " + text.getMessage(0, false).getString() + " | " + text.getMessage(1, false).getString()).replaceAll("§.", ""));
			}
			case "frame" -> {
				System.out.println("[image]");
				NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS));
			}
			case "money" -> {
				CoinValue coins = CoinValue.fromNumber("main", Long.parseLong(a[2]));
				if (a.length > 3) MoneyAPI.getApi().GetPlayersMoneyHandler(player(a[1])).insertMoney(coins, false);
				else PlayerBankReference.of(uuid(a[1])).get().depositMoney(coins);
			}
			case "balance" -> {
				ServerPlayer online = server.getPlayerList().getPlayer(uuid(a[1]));
				System.out.println("[argent] " + a[1] + " : portefeuille " + (online == null ? "(hors ligne)"
						: MoneyAPI.getApi().GetPlayersMoneyHandler(online).valueOf("coin!main").getCoreValue())
						+ ", banque " + PlayerBankReference.of(uuid(a[1])).get().getMoneyStorage().valueOf("coin!main").getCoreValue());
			}
			case "team" -> FTBTeamsAPI.api().getManager().joinParty(uuid(a[1]), a[2]);
			case "claims" -> {
				ClaimedChunkManager manager = FTBChunksAPI.api().getManager();
				manager.getAllClaimedChunks().forEach(c -> System.out.println("[carte] tronçon (" + c.getPos().x() + ", "
						+ c.getPos().z() + ") : équipe " + c.getTeamData().getTeam().getShortName()));
				server.getPlayerList().getPlayers().forEach(p -> System.out.println("[carte] " + p.getGameProfile().getName()
						+ " : contournement " + (manager.getBypassProtection(p.getUUID()) ? "actif" : "inactif")));
			}
			case "config" -> config(a[1], a[2]);
			case "restart" -> {
				save();
				for (ServerPlayer p : List.copyOf(server.getPlayerList().getPlayers())) quit(p);
				if (a.length > 1) world = Path.of(a[1]);
				start();
			}
			default -> throw new IllegalArgumentException(a[0]);
		}
	}

	private void start() throws IOException {
		CompoundTag saved = Objects.requireNonNullElseGet(NbtIo.read(world.resolve("level.dat")), CompoundTag::new);
		server = new MinecraftServer(world, saved.getLong("time"));
		for (Tag t : saved.getList("blocks", Tag.TAG_COMPOUND)) {
			CompoundTag b = (CompoundTag) t;
			BlockPos pos = BlockPos.of(b.getLong("pos"));
			server.overworld().setBlock(pos, ((Block) blocks.get(b.getString("id"))).defaultBlockState(), Block.UPDATE_ALL);
			if (b.contains("data")) server.overworld().getBlockEntity(pos).loadWithComponents(b.getCompound("data"), null);
		}
		ServerLifecycleHooks.currentServer = server;
		NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
		System.out.println("[jeu] Monde " + world);
	}

	/**
	 * Writes only the placed blocks, their block-entity data and the game time to level.dat, plus
	 * the data storage, far less than a Minecraft save, which also keeps players and chunks.
	 */
	public void save() throws IOException {
		ServerLevel level = server.overworld();
		CompoundTag saved = new CompoundTag();
		ListTag placed = new ListTag();
		level.blocks.forEach((pos, state) -> {
			CompoundTag b = new CompoundTag();
			b.putLong("pos", pos.asLong());
			blocks.forEach((id, block) -> { if (block == state.getBlock()) b.putString("id", id); });
			if (level.getBlockEntity(pos) != null) b.put("data", level.getBlockEntity(pos).saveWithoutMetadata(null));
			placed.add(b);
		});
		saved.put("blocks", placed);
		saved.putLong("time", level.getGameTime());
		level.getDataStorage().save();
		NbtIo.write(saved, world.resolve("level.dat"));
	}

	private void quit(ServerPlayer p) {
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));
		server.getPlayerList().getPlayers().remove(p);
		if (client.connectedAs == p) {
			client.setScreen(null);
			client.connectedAs = null;
		}
		System.out.println("[jeu] " + p.getGameProfile().getName() + " quitte la partie.");
	}

	// As the game does: the event, then the block (unless a sneaking player holds an item), then the held item.
	private void use(ServerPlayer p, BlockPos pos, boolean sneak) {
		p.setShiftKeyDown(sneak);
		BlockHitResult hit = new BlockHitResult(pos);
		if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, pos, hit)).isCanceled()) return;
		ItemStack held = p.getItemInHand(InteractionHand.MAIN_HAND);
		if (!(sneak && !held.isEmpty()) && p.level().getBlockState(pos).useWithoutItem(p.level(), p, hit) != InteractionResult.PASS) return;
		if (!held.isEmpty()) held.getItem().useOn(new UseOnContext(p, InteractionHand.MAIN_HAND, hit));
	}

	private ServerPlayer player(String name) {
		ServerPlayer p = Objects.requireNonNull(server.getPlayerList().getPlayer(uuid(name)), name + " n'est pas connecté");
		if (client.connectedAs != p) client.setScreen(null);
		client.connectedAs = p;
		return p;
	}

	@SuppressWarnings("unchecked")
	private void config(String key, String value) {
		try {
			var setting = (ModConfigSpec.ConfigValue<Object>) EstateConfig.class.getField(key).get(null);
			setting.set(setting.get() instanceof Integer ? Integer.valueOf(value) : value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(key);
		}
	}

	private <T> List<T> widgets(Class<T> type) {
		return Objects.requireNonNull(client.screen, "aucun écran").children().stream().filter(type::isInstance).map(type::cast).toList();
	}

	private static Object get(Map<String, Object> registry, String id) { return Objects.requireNonNull(registry.get(id), id); }
	private static BlockPos pos(String[] a, int i) { return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2])); }

	// The UUID an offline-mode server gives a name.
	private static UUID uuid(String name) { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }

	private static final class SignBlock extends Block implements EntityBlock {
		SignBlock() { super(BlockBehaviour.Properties.of()); }
		public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new SignBlockEntity(pos, state); }
	}
}
