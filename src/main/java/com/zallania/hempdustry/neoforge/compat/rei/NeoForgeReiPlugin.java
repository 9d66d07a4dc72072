package com.zallania.hempdustry.neoforge.compat.rei;

import com.zallania.hempdustry.compat.rei.HempdustryReiPlugin;

import me.shedaniel.rei.forge.REIPluginClient;

/** Loader entrypoint for NeoForge: applies the shared client REI plugin. */
@REIPluginClient
public final class NeoForgeReiPlugin extends HempdustryReiPlugin {}
