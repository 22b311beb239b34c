/*
 * Builds one Koin module when the class loads, has the CORE declarations fill it, then publishes
 * it as a constant.
 */
package di.modules;

import declarations.ModuleDeclarations;

import org.koin.core.module.Module;

public abstract class CoreModule {
    public static final Module module;

    static {
        Module koinModule = new Module(false);
        ModuleDeclarations.CORE.declare(koinModule);
        module = koinModule;
    }
}
