/* Placeholder of the host program's runtime file resources/jim/javascript/function-external-event-drag.js: an unminified runtime script. */
