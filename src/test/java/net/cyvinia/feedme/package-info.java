/** Real graphics, so that a screenshot draws and the pull-to-refresh animation runs to its end. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package net.cyvinia.feedme;

import org.robolectric.annotation.GraphicsMode;
