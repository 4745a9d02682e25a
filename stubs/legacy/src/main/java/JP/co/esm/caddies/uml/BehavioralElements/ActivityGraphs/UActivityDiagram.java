// Stand-in for the maker's UActivityDiagram: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs;

import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;

public class UActivityDiagram extends UDiagram {
    private static final long serialVersionUID = 1L;
    private UActivityGraph activityGraph;
    public UActivityGraph getActivityGraph() { return activityGraph; }
    public void setActivityGraph(UActivityGraph activityGraph) { this.activityGraph = activityGraph; }
}
