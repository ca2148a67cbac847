// Stand-in: a player's own team, or a party.
package dev.ftb.mods.ftbteams.api;

public record Team(java.util.UUID getId, String getShortName) {
}
