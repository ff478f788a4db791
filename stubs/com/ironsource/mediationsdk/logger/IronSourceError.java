// Stand-in for the ironSource mediation SDK (ad services are not rebuilt here): an error that a
// listener is told of.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
