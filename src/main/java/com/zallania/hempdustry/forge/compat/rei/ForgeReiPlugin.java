package com.zallania.hempdustry.forge.compat.rei;

import com.zallania.hempdustry.compat.rei.HempdustryReiPlugin;

import me.shedaniel.rei.forge.REIPluginClient;

/**
 * Forge client entry point for the shared REI plugin.
 */
@REIPluginClient
public final class ForgeReiPlugin extends HempdustryReiPlugin {}
