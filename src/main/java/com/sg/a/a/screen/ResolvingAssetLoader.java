/*
 * An asset manager loader that gets each asset by calling the resolver passed in its parameters,
 * instead of reading the file handle itself.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public final class ResolvingAssetLoader extends AsynchronousAssetLoader
{
  private Object asset;

  public ResolvingAssetLoader(FileHandleResolver resolver)
  {
    super(resolver);
  }

  public final Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters parameter)
  {
    // No dependencies are declared, so the manager queues nothing before this asset.
    return null;
  }

  public final void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter)
  {
    // The parameters must be a ResolverParameters, or the cast throws; the built object waits in a
    // field until loadSync returns it.
    asset = ((ResolverParameters)parameter).resolver.load(fileName);
  }

  public final Object loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter)
  {
    return asset;
  }
}
