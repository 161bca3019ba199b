/*
 * Holds one scenario's data for a template: identifier, classes, name, date, include, node and
 * edge lists, and the isOld and showDevices flags. Code in the same package sets the protected
 * fields, and the getters expose them.
 */
package com.synezo.generator.context.scenarios;

import com.synezo.generator.context.ContextModel;

import java.util.List;

public final class ModelScenario extends ContextModel {

        protected transient String identifier;
        protected transient String classes;
        protected transient String name;
        protected transient Boolean isOld;
        /**
         * Nodes are ModelScenarioComponent objects, and edges are ModelScenarioTransition objects.
         */
        protected transient List<ModelScenarioComponent> nodes;
        protected transient String date;
        protected transient ModelScenarioInclude include;
        protected transient List<ModelScenarioTransition> edges;
        protected transient boolean showDevices;

        protected ModelScenario() {
            
        }
        
        /**
         * Copies identifier, classes, name, date and include; nodes, edges, isOld and showDevices
         * stay at null or false.
         */
        protected ModelScenario(ModelScenario other) {
            this.identifier = other.identifier;
            this.classes = other.classes;
            this.name = other.name;
            this.date= other.getDate();
            this.include=other.getInclude();
    }

        public String getIdentifier() {
            return identifier;
        }

        public String getClasses() {
            return classes;
        }

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }
        
        public List<ModelScenarioComponent> getNodes() {
            return nodes;
        }
        
        public ModelScenarioInclude getInclude() {
            return include;
        }
        
        public List<ModelScenarioTransition> getEdges() {
            return edges;
        }
        
        /**
         * Returns null when isOld was never set.
         */
        public Boolean getIsOld() {
           return isOld;
        }

        /**
         * The primitive field is boxed, so this never returns null and defaults to false.
         */
        public Boolean getShowDevices() {
            return showDevices;
        }
    
}
