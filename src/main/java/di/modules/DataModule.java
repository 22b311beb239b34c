/*
 * Creates a Koin module during static initialisation and lets the DATA declarations register their
 * definitions into it.
 */
package di.modules;

import declarations.ModuleDeclarations;

import org.koin.core.module.Module;

public abstract class DataModule {
    public static final Module module;

    static {
        Module koinModule = new Module(false);
        ModuleDeclarations.DATA.declare(koinModule);
        module = koinModule;
    }
}
