/*
 * Immutable grouping of one program summary with the exercises, surveys and educational content
 * lists that belong to it. Instances are compared, hashed and printed by those four fields.
 */
package app.program;

import app.hashing.ListHash;
import app.schedule.ProgramSummary;

import java.util.List;
import java.util.Objects;

public final class ProgramData {
    public final ProgramSummary program;
    /**
     * The three lists are raw List types, so their element types are not checked here.
     */
    public final List exercisesForProgram;
    public final List surveysForProgram;
    public final List educationalContentForProgram;

    public ProgramData(ProgramSummary program, List exercises, List surveys, List content) {
        this.program = program;
        this.exercisesForProgram = exercises;
        this.surveysForProgram = surveys;
        this.educationalContentForProgram = content;
    }


    @Override
    public final boolean equals(Object arg6) {
                                  if(this == arg6) {
                               return true;
         }

                          if(!(arg6 instanceof ProgramData)) {
                    return false;
          }

                      // Objects.equals makes each comparison null-safe. The lists compare element
                      // by element in order, per the List contract, so the same items in a
                      // different order make two instances unequal.
                      if(!Objects.equals(this.program, ((ProgramData)arg6).program)) {
                              return false;
           }

                             if(!Objects.equals(this.exercisesForProgram, ((ProgramData)arg6).exercisesForProgram)) {
                        return false;
            }

                              if(!Objects.equals(this.surveysForProgram, ((ProgramData)arg6).surveysForProgram)) {
                          return false;
              }

                                        if(!Objects.equals(this.educationalContentForProgram, ((ProgramData)arg6).educationalContentForProgram)) {
                       return false;
                 }

                          return true;
            }

    @Override
    public final int hashCode() {
        // Unlike equals, hashCode calls hashCode directly on program and on
        // educationalContentForProgram, so hashing requires both to be non-null. The program hash
        // is multiplied by 31 and folded with the exercise and survey lists through
        // ListHash.combine, and the content hash is added at the end.
        return this.educationalContentForProgram.hashCode() + ListHash.combine(ListHash.combine(this.program.hashCode() * 31, 31, this.exercisesForProgram), 31, this.surveysForProgram);
     }

    @Override
    public final String toString() {
                                                                              // Prints the four fields in declaration order, each
                                                                              // through its own toString.
                                                                              StringBuilder v0 = new StringBuilder("ProgramData(program=").append(this.program).append(", exercisesForProgram=").append(this.exercisesForProgram).append(", surveysForProgram=");
          v0.append(this.surveysForProgram);
         v0.append(", educationalContentForProgram=");
            v0.append(this.educationalContentForProgram);
                        v0.append(")");
        return v0.toString();
        }
}
