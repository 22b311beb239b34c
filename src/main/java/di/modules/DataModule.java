package di.modules;

import declarations.ModuleDeclarations;

/**
 * Holds the Koin module built from the DATA declarations once, at class load.
 */
public abstract class DataModule {
    public static final eg.a_2 module;

    static {
        ModuleDeclarations declaration = ModuleDeclarations.DATA;
        eg.a_2 koinModule = new eg.a_2(false);
        // Filled before assignment so module is never seen empty.
        declaration.b(koinModule);
        module = koinModule;
    }
}
