/*
 * Plays scripted sessions against one shared game and checks its printed output. play() runs a
 * script of actions with System.out redirected into a buffer, then asserts that each expected
 * fragment appears. shop() builds the common start of several tests: a two-column region offered
 * for sale, with a realtor beside it.
 */
package com.example.estatemod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.*;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import standin.Game;

/** The jobs as players play them in the stand-in game: one server for all tests, each on its own land. */
class EstateModTest {
	/**
	 * Shared by every test, so players, regions and settings persist from test to test; each test
	 * works at its own x (100 to 700) to keep its land apart.
	 */
	private static Game game;

	// Plays the actions ("; " apart, %1$s is x and %2$s is x + 1) and checks that the output holds each part.
	private static void play(int x, String actions, String... parts) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Autoflush makes everything the game prints during these actions land in the buffer
		// before it is searched.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			// Created lazily inside the redirect, so the world's startup output is captured by
			// whichever test runs first.
			if (game == null) game = new Game(Files.createTempDirectory("monde"));
			// formatted() fills the placeholders first, and the text is then split on "; ", so no
			// single action may contain that separator. With x 300, "use t %2$s 64 0" becomes "use
			// t 301 64 0".
			for (String action : actions.formatted(x, x + 1).split("; ")) game.run(action);
		} finally {
			System.setOut(console);
		}
		// Each fragment is checked on its own, anywhere in the output, and is named in the failure
		// message; the order between fragments is not checked.
		for (String part : parts) assertTrue(out.toString("UTF-8").contains(part), part);
	}

	// o claims the columns x and x + 1, named o, and offers it at 1000 through a realtor at x + 1.
	private static void shop(int x, String o) throws Exception {
		// replace swaps every capital O in the script for the player's name, so the script must
		// hold no other capital O.
		play(x, ("join O; hold O estatemod:surveyor_wand; use O %1$s 64 0; use O %2$s 64 0; hit O %1$s 64 0; click Créer; "
				+ "use O %1$s 64 0; type 2 1000; click Mettre en vente; place O estatemod:realtor %2$s 64 0").replace("O", o));
	}

	// The first test of the start: the mod loads and its handlers answer.
	@Test
	void claimsWithWandWithinLimits() throws Exception {
		// The first hit, before any selection, is refused. Using 102 twice toggles it off, so
		// creation offers 2 columns. Limits of 1 column and then of 1 region each refuse the
		// 103–104 claim, and both limits are set back.
		play(100, "join c; hold c estatemod:surveyor_wand; hit c 100 64 0; use c 100 64 0; use c 101 64 0; use c 102 64 0; use c 102 64 0; frame; "
				+ "hit c 100 64 0; screen; type 1 Ferme; click Créer; config MAX_CLAIM_COLUMNS 1; use c 103 64 0; use c 104 64 0; "
				+ "hit c 103 64 0; config MAX_CLAIM_COLUMNS 256; config MAX_REGIONS_PER_PLAYER 1; hit c 103 64 0; config MAX_REGIONS_PER_PLAYER 3",
				"[c] [Arpenteur] Sélectionnez d'abord", "(101, -64, 0) → (102, 320, 1) rouge\n> hit", "<c>\n  [Créer]\n  Nouveau terrain : 2", "« Ferme » créé", "Trop de colonnes", "Vous possédez déjà 1");
	}

	@Test
	void ownerManagesRegion() throws Exception {
		// A price of -5 is refused, so the listing keeps sale 0.0 next to rent 100.0; v, holding
		// the wand on m's region, is refused.
		play(200, "join m; join v; hold m estatemod:surveyor_wand; use m %1$s 64 0; hit m %1$s 64 0; click Créer; use m %1$s 64 0; "
				+ "type 2 -5; click Mettre en vente; use m %1$s 64 0; type 3 100; click Mettre en location; use m %1$s 64 0; "
				+ "click Construire; use m %1$s 64 0; screen; hold v estatemod:surveyor_wand; use v %1$s 64 0",
				"montant ne peut pas être négatif", "FOR_RENT\n  <m>\n  <0.0>\n  <100.0>", "[Construire : oui]", "« m » ne vous appartient pas");
	}

	@Test
	void realtorSellsAndLeasesThroughLightmansCurrency() throws Exception {
		shop(300, "a");
		// t's 140 cannot cover the 1000 price, while b's 2000 can, and a's wallet then shows 1000.
		// Only the tenant, not owner a, may end the lease.
		play(300, "join b; join t; money b 2000 wallet; money t 140 wallet; use t %2$s 64 0; click Acheter; use b %2$s 64 0; screen; "
				+ "click Acheter; balance a; hold b estatemod:surveyor_wand; use b %1$s 64 0; type 3 100; click Mettre en location; "
				+ "use t %2$s 64 0; click Louer; use a %2$s 64 0; click Arrêter de louer; use t %2$s 64 0; click Arrêter de louer",
				"Terrain : a\n  Statut : Disponible\n  Propriétaire : a\n  1000 pièces", "[t] [Immo] Vous n'avez pas les moyens",
				"a : portefeuille 1000", "[t] [Immo] Vous louez", "[a] [Immo] Vous n'êtes pas", "[t] [Immo] Vous avez arrêté");
	}

	@Test
	void rentIsChargedTaxedAndEnforced() throws Exception {
		shop(400, "l");
		// With a 1-second period, a rent of 100 leaves 90 in the bank of l, who is offline. r is
		// later evicted, and a lease limit of 1 then ends e's lease.
		play(400, "join r; join e; config RENT_PERIOD_SECONDS 1; use l %1$s 64 0; type 3 100; click Mettre en location; money r 200 wallet; "
				+ "use r %2$s 64 0; click Louer; use r %2$s 64 0; type 1 Chez r; click Renommer; quit l; tick 45; balance l; tick 100; "
				+ "config MAX_LEASE_PERIODS 1; join l; money e 200 wallet; use e %2$s 64 0; click Louer; tick 40; config MAX_LEASE_PERIODS 0",
				"Loyer payé pour « Chez r »", "l : portefeuille (hors ligne), banque 90", "EXPULSÉ de « Chez r »", "Votre bail sur « l » est arrivé");
	}

	@Test
	void signsShowStateAndGuardDoors() throws Exception {
		shop(500, "o");
		// The owner's use binds the sign above the column. Only tenant t2 may toggle it, after
		// which the door locks w out but lets t2 pass.
		play(500, "join t2; join w; use o %1$s 64 0; type 3 10; click Mettre en location; money t2 10 wallet; use t2 %2$s 64 0; click Louer; "
				+ "place o minecraft:oak_sign %1$s 65 0; place o minecraft:oak_door %1$s 64 0; use o %1$s 65 0; sign %1$s 65 0; "
				+ "use w %1$s 65 0 sneak; use t2 %1$s 65 0 sneak; sign %1$s 65 0; use w %1$s 64 0; use t2 %1$s 64 0",
				"[pancarte] o | OUVERT", "[w] [Pancarte] Seul le locataire", "[pancarte] o | FERMÉ", "verrouillée.\n> use t2 500 64 0\nt2 passe");
	}

	@Test
	void ftbChunksBypassAndMapClaims() throws Exception {
		shop(600, "f");
		// Chunk numbers are block coordinates divided by 16, so x 600 is chunk 37. The plot g buys
		// stays at (37, 0), while f's new claim at z 16 shows as chunk (37, 1) under team rouges.
		play(600, "join g; team f rouges; look f %1$s 64 0; tick 1; claims; look f none; tick 1; claims; look f %1$s 64 0; tick 1; quit f; "
				+ "join f; claims; money g 1050 wallet; use g %2$s 64 0; click Acheter; hold f estatemod:surveyor_wand; use f %1$s 64 16; "
				+ "hit f %1$s 64 16; click Créer; claims",
				"(37, 0) : équipe f\n[carte] f : contournement actif", "f : contournement inactif\n[carte] g : contournement inactif\n> look",
				"f : contournement inactif\n> money", "(37, 0) : équipe g\n[carte] tronçon (37, 1) : équipe rouges");
	}

	@Test
	void regionSurvivesRestart() throws Exception {
		// Rent runs in a world opened after an older one.
		play(700, "tick 100; restart " + Files.createTempDirectory("autre"));
		shop(700, "p");
		// After the restart, the renamed region, its closed sign and the lease are still there,
		// and rent is charged again.
		play(700, "join q; use p %1$s 64 0; type 3 10; click Mettre en location; place p minecraft:oak_sign %1$s 65 0; use p %1$s 65 0; "
				+ "money q 100 wallet; use q %2$s 64 0; click Louer; use q %2$s 64 0; type 1 Atelier; click Renommer; use q %1$s 65 0 sneak; "
				+ "restart; join p; join q; sign %1$s 65 0; use q %2$s 64 0; screen; config RENT_PERIOD_SECONDS 1; tick 40",
				"[pancarte] Atelier | FERMÉ", "Atelier\n  Statut : Loué par q\n  Propriétaire : p", "Loyer payé pour « Atelier »");
	}
}
