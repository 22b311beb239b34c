package di.modules;

import declarations.ModuleDeclarations;

import org.koin.core.module.Module;

/**
 * Holds the Koin module built from the CORE declarations once, at class load.
 */
public abstract class CoreModule {
    public static final Module module;

    static {
        ModuleDeclarations declaration = ModuleDeclarations.CORE;
        Module koinModule = new Module(false);
        // Declarations are added before publishing, so readers of module always see it filled.
        declaration.b(koinModule);
        module = koinModule;
    }
}
