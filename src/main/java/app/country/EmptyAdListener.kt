/*
 * An AdListener subclass that overrides nothing and keeps every inherited callback.
 */
package app.country

import app.ads.AdListener

class EmptyAdListener : AdListener()
