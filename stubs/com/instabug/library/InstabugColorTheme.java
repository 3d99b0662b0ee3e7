// Stand-in for the Instabug SDK's colour theme type (the settings store keeps it by name).
package com.instabug.library;

public enum InstabugColorTheme {
}
