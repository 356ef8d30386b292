package me.shedaniel.autoconfig;

/** Stand-in for AutoConfig's ConfigData: the type every config class implements. */
public interface ConfigData {
}
