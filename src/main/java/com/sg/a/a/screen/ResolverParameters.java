/*
 * Loader parameters that carry the resolver ResolvingAssetLoader uses to build each asset.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.assets.AssetLoaderParameters;

final class ResolverParameters extends AssetLoaderParameters
{
  AssetResolver resolver;
}
