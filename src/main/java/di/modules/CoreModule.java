package di.modules;

import declarations.ModuleDeclarations;

/**
 * Holds the Koin module built from the CORE declarations once, at class load.
 */
public abstract class CoreModule {
    public static final eg.a_2 module;

    static {
        ModuleDeclarations declaration = ModuleDeclarations.CORE;
        eg.a_2 koinModule = new eg.a_2(false);
        // Declarations are added before publishing, so readers of module always see it filled.
        declaration.b(koinModule);
        module = koinModule;
    }
}
